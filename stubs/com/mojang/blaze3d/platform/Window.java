// Stands in for the game's Window: m_85445_ and m_85446_ are its GUI-scaled width and height.
package com.mojang.blaze3d.platform;

public record Window(int m_85445_, int m_85446_) {
}
