// Stand-in for Minecraft: the authlib GameProfile, an account's id and name.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID getId, String getName) {
}
