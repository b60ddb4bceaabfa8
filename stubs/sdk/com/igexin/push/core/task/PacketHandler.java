package com.igexin.push.core.task;

/** Stand-in for the push SDK's handler type that a response packet carries (no registry serves the SDK). */
public interface PacketHandler {
}
