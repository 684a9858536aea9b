/*
 * Adds nothing to FileProvider; it exists only as a separately named provider class.
 */
package com.calroza.juhe_sdk;

import android.support.v4.content.FileProvider;

public class TTFileProvider extends FileProvider {
}
