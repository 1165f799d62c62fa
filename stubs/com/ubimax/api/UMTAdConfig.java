// Stand-in for the com.ubimax mediation SDK (not served by any registry): the host's ad request config.
package com.ubimax.api;

public class UMTAdConfig {
}
