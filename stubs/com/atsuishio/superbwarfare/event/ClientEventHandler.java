package com.atsuishio.superbwarfare.event;

/** Stand-in for Superb Warfare's client handler: its recoil timer, above 0 from the frame a gun fires. */
public class ClientEventHandler {
    public static double fireRecoilTime;
}
