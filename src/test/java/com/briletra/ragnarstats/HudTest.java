package com.briletra.ragnarstats;

import static org.junit.jupiter.api.Assertions.*;

import com.briletra.ragnarstats.config.ClientConfig;
import com.briletra.ragnarstats.example.SingleplayerWorld;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudTest {
    static SingleplayerWorld world;

    @BeforeAll
    static void start() throws Exception {
        world = new SingleplayerWorld(null);
    }

    /**
     * Config values are static, so each test starts at the top-left with width 160.
     */
    @BeforeEach
    void topLeft() {
        ClientConfig.HUD_ANCHOR_X.set(0.0);
        ClientConfig.HUD_ANCHOR_Y.set(0.0);
        ClientConfig.HUD_WIDTH.set(160);
    }

    @Test
    void hudIsDrawnAtItsAnchorUnlessDisabledOrHidden() {
        ClientConfig.HUD_ANCHOR_Y.set(1.0);
        ClientConfig.HUD_WIDTH.set(200);
        String hud = world.run("hud");
        // 43 px high at the bottom of a 240 px screen
        assertTrue(hud.startsWith("fill 0,197..200,240 #80101010\ntext 4,201 #FFFFFF \"Player\"\ntext 4,214 #FFFFFF \"Lv 1\""), hud);
        // Rows sit 13 px apart, starting 4 px inside the box: 201, 214, 227.
        assertTrue(hud.contains("text 4,227 #FFFFFF \"Job 1\""), hud);
        // Drawn once a frame, though the game posts an event after each of its overlays.
        assertEquals(hud.indexOf("#80101010"), hud.lastIndexOf("#80101010"), hud);

        ClientConfig.HUD_ENABLED.set(false);
        assertEquals("nothing drawn", world.run("hud"));
        ClientConfig.HUD_ENABLED.set(true);
        // Setting f_92062_ also suppresses the HUD; it is cleared again for later tests.
        world.mc.f_91066_.f_92062_ = true;
        assertEquals("nothing drawn", world.run("hud"));
        world.mc.f_91066_.f_92062_ = false;
    }

    @Test
    void layoutScreenMovesResizesAndSavesOnClose() {
        assertTrue(world.run("key B").contains("fill 0,0..160,43 #80101010"));
        world.run("click 10 10");
        // Dragging from 10,10 to 110,60 moves the box by 100,50 and keeps its size.
        assertTrue(world.run("drag 110 60").contains("fill 100,50..260,93 #80101010"));
        world.run("release 110 60");
        // A press at 255,90, just inside the bottom-right corner, resizes instead of moving.
        world.run("click 255 90");
        // The left edge stays put while the right edge follows the cursor.
        String resized = world.run("drag 300 90");
        assertTrue(resized.contains("\"Width: 200 px\"") && resized.contains("fill 100,50..300,93 #80101010"), resized);
        world.run("release 300 90");
        // A second B keeps the open screen, and so what has not been saved yet.
        assertTrue(world.run("key B").contains("\"Width: 200 px\""));
        assertEquals(160, ClientConfig.HUD_WIDTH.get());

        assertEquals("no screen open", world.run("key ESC"));
        assertEquals(200, ClientConfig.HUD_WIDTH.get());
        // Anchors are fractions of the free room: 100 / 227 across at width 200, and 50 / (240 −
        // 43) down.
        assertEquals(100 / 227.0, ClientConfig.HUD_ANCHOR_X.get(), 1e-9);
        assertEquals(50 / 197.0, ClientConfig.HUD_ANCHOR_Y.get(), 1e-9);
    }
}
