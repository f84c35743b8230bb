// Stand-in for io.flutter.embedding.android.RenderMode (Flutter embedding, not served).
package io.flutter.embedding.android;

public enum RenderMode {
    surface, texture, image
}
