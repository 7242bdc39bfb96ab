package com.atsuishio.superbwarfare.data.gun.value;

/** Stand-in for Superb Warfare's AttachmentType: the attachment slots of a gun. */
public enum AttachmentType { BARREL }
