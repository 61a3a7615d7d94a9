// Stand-in for Forge 47 (the mod loader): only the members this project calls, under Forge's own names.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    /** Posted on the Forge bus after a key press has reached the key mappings. */
    public static class Key extends InputEvent {
    }
}
