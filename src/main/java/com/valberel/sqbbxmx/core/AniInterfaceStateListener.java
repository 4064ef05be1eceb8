package com.valberel.sqbbxmx.core;

/** Hears when a one-shot animation of an AniInterface panel has finished (see AniInterface.isType). */
public interface AniInterfaceStateListener {
	void end(AniInterface panel);
}
