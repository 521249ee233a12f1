// Stand-in for Minecraft 1.20.1: the client's key mappings, vanilla ones and those that mods register.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    public static final List<KeyMapping> MOD_KEY_MAPPINGS = new ArrayList<>();
    public final KeyMapping f_92085_ = new KeyMapping("key.forward", "key.keyboard.w", "key.categories.movement");
    public final KeyMapping f_92086_ = new KeyMapping("key.left", "key.keyboard.a", "key.categories.movement");
    public final KeyMapping f_92087_ = new KeyMapping("key.back", "key.keyboard.s", "key.categories.movement");
    public final KeyMapping f_92088_ = new KeyMapping("key.right", "key.keyboard.d", "key.categories.movement");
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", "key.mouse.left", "key.categories.gameplay");

    /**
     * Only five vanilla mappings are listed here, while Minecraft's Options holds every vanilla
     * mapping in its keyMappings array field.
     */
    public List<KeyMapping> keyMappings() {
        List<KeyMapping> all = new ArrayList<>(List.of(f_92085_, f_92086_, f_92087_, f_92088_, f_92096_));
        all.addAll(MOD_KEY_MAPPINGS);
        return all;
    }
}
