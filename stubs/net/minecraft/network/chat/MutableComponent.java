// Stand-in for Minecraft's MutableComponent: text, a style and appended siblings.
package net.minecraft.network.chat;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.UnaryOperator;
import java.util.regex.*;
import net.minecraft.ChatFormatting;
public class MutableComponent implements Component {
    /**
     * Read once at class load; Component.translatable looks a key up when the component is
     * created, unlike Minecraft, which resolves a translatable component each time its text is
     * read.
     */
    static final Map<String, String> LANG = lang();
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;
    MutableComponent(String text) { this.text = text; }
    public String getString() { StringBuilder b = new StringBuilder(text); siblings.forEach(s -> b.append(s.getString())); return b.toString(); }
    public Style getStyle() { return style; }
    public MutableComponent withStyle(ChatFormatting color) { style = style.withColor(color); return this; }
    public MutableComponent withStyle(UnaryOperator<Style> f) { style = f.apply(style); return this; }
    public MutableComponent append(Component c) { siblings.add(c); return this; }
    @Override public String toString() { return getString(); }
    // Flat JSON objects of "key": "value" strings; the mod's own file wins over Minecraft's.
    private static Map<String, String> lang() {
        Map<String, String> m = new HashMap<>();
        Pattern pair = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
        for (String ns : List.of("minecraft", "haversack")) {
            try (InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
                if (in == null) continue;
                Matcher x = pair.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (x.find()) m.put(unescape(x.group(1)), unescape(x.group(2)));
            } catch (java.io.IOException e) { }
        }
        return m;
    }
    private static String unescape(String s) {
        return Pattern.compile("\\\\(u(\\p{XDigit}{4})|.)").matcher(s).replaceAll(r -> Matcher.quoteReplacement(r.group(2) != null
                ? String.valueOf((char) Integer.parseInt(r.group(2), 16)) : switch (r.group(1)) { case "n" -> "\n"; case "t" -> "\t"; default -> r.group(1); }));
    }
}
