package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for FML's client setup event, posted on the mod bus once the client is ready. */
public class FMLClientSetupEvent extends Event {
}
