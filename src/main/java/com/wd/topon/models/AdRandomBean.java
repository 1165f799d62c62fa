package com.wd.topon.models;

/** Payload of the ad gate replies (api/cheat/*); only their code and info are read. */
public class AdRandomBean {
}
