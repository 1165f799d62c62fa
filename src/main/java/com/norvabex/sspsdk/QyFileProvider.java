package com.norvabex.sspsdk;

import androidx.core.content.FileProvider;

/**
 * use to provide file uri.
 */
public class QyFileProvider extends FileProvider {
}
