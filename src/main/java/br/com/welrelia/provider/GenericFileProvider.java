package br.com.welrelia.provider;

import androidx.core.content.FileProvider;

/**
 * Um FileProvider genérico.
 */
public class GenericFileProvider extends FileProvider {
}
