/*
 * Lists eight content kinds, from articles and images to folders and links.
 */
package br.com.welrelia.enums;

public enum FileType {
    ARTICLE, IMAGE, VIDEO, DOCUMENT, SOCIAL, POST, FOLDER, LINK
}
