/*
 * What the version file says: its root element's children, matched by lower-case name.
 */
package eldetia.autoupdateversion.data;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VersionData {
    private int version;
    private String apk = "";
    private int enableAdjust;
    private int apkBakupState;
    /**
     * Accumulates across every skus element, unlike the scalar fields, where the last matching
     * element wins.
     */
    private final List<String> skus = new ArrayList<>();
    private int gsh;
    private String gate = "";

    public VersionData(Element root) {
        // Direct children only, including whitespace text nodes; those are named "#text", which no
        // case matches, so they are skipped.
        NodeList nodes = root.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            // getTextContent gathers all nested text, so <version> 15 </version> parses as 15
            // after the trim.
            String text = node.getTextContent().trim();
            // Lower-casing lets <Version> and <VERSION> match as well; unknown names fall through,
            // and missing ones keep 0 or the empty string.
            switch (node.getNodeName().toLowerCase(Locale.ENGLISH)) {
                // parseInt throws NumberFormatException on text such as "1.0" or an empty element,
                // and that exception escapes the constructor.
                case "version": version = Integer.parseInt(text); break;
                case "apk": apk = text; break;
                case "enableadjust": enableAdjust = Integer.parseInt(text); break;
                case "apkbakupstate": apkBakupState = Integer.parseInt(text); break;
                case "gsh": gsh = Integer.parseInt(text); break;
                case "gate": gate = text; break;
                case "skus":
                    // Example: "gem_60, ,gem_300" gives gem_60 and gem_300; blank entries are
                    // skipped.
                    for (String sku : text.split(",")) {
                        if (!sku.trim().isEmpty()) skus.add(sku.trim());
                    }
                    break;
            }
        }
    }

    public int getVersion() {
        return version;
    }

    public String getApk() {
        return apk;
    }

    public int getEnableAdjust() {
        return enableAdjust;
    }

    public int getApkBakupState() {
        return apkBakupState;
    }

    public List<String> getSkus() {
        // Hands out the live list, so changes made by a caller show up in later calls.
        return skus;
    }

    public int getGsh() {
        return gsh;
    }

    public String getGate() {
        return gate;
    }
}
