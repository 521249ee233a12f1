// Stand-in for Minecraft 1.20.1: a compound NBT tag holding booleans and doubles by key.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    /**
     * Only doubles are read here; Minecraft also reads other numbers, such as a boolean's byte.
     */
    public double m_128459_(String key) {
        return values.get(key) instanceof Double d ? d : 0;
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }
}
