// Stand-in for Forge 47 (the mod loader): only the members this project calls, under Forge's own names.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping key) {
        KeyMapping.bind(key);
    }
}
