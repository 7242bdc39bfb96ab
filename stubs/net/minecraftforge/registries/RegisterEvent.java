package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's RegisterEvent, posted on each mod bus while the game loads its registries. */
public class RegisterEvent extends Event {
}
