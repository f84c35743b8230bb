package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;

/**
 * What the older native social screens call beyond the legacy social API (LegacySocialEndpoints):
 * the profile image of a user or community, a square PNG coloured after its alias.
 */
final class LegacySocialScreenEndpoints {
    static void register(StubServer s) {
        s.on("GET", "/api/public/social/image/(?<alias>[^/]+)", LegacySocialScreenEndpoints::image);
    }

    static void image(Req r) throws Exception {
        r.state.oauth(r, "oauth");
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(r.path("alias").hashCode()));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        r.ex.getResponseHeaders().set("Content-Type", "image/png");
        r.ex.sendResponseHeaders(200, b.size());
        r.ex.getResponseBody().write(b.toByteArray());
    }
}
