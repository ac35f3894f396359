// Stand-in for the P2P engine's log levels (the engine is not served by any registry).
package com.cdnbye.core.utils;

public enum LogLevel {
    DEBUG
}
