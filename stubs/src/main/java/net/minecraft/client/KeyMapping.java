// Stand-in for Minecraft 1.20.1: a key mapping bound to a key; it keeps its state in the fields clickCount and isDown.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final String key;
    private final String category;
    private int clickCount;
    private boolean isDown;

    KeyMapping(String name, String key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    /**
     * A code that Character.isLetterOrDigit rejects becomes key.keyboard. plus its number here,
     * where Minecraft uses word names such as key.keyboard.space.
     */
    public KeyMapping(String name, int keyCode, String category) {
        this(name, "key.keyboard." + (Character.isLetterOrDigit(keyCode) ? String.valueOf((char) Character.toLowerCase(keyCode)) : String.valueOf(keyCode)), category);
    }

    public String m_90860_() {
        return name;
    }

    public String boundKey() {
        return key;
    }

    public void m_7249_(boolean down) {
        isDown = down;
    }

    public boolean m_90857_() {
        return isDown;
    }

    void click() {
        clickCount++;
    }

    public boolean m_90859_() {
        if (clickCount == 0)
            return false;
        clickCount--;
        return true;
    }
}
