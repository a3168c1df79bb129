/*
 * Loads five WAV effects through Slick's AudioLoader into static fields and plays them on demand.
 * init must run before any play call; until then, each field stays null and its play method does
 * nothing. A load that fails is logged and leaves its field null, so the game runs on without that
 * sound.
 */
package net.zenrerio.sound;

import java.io.IOException;

import net.zenrerio.logger.Logger;

import org.lwjgl.openal.AL;
import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.openal.AudioLoader;
import org.newdawn.slick.util.ResourceLoader;

public class Sound {
	private static Audio moveSound = null;
	private static Audio wallSound = null;
	private static Audio burnSound = null;
	private static Audio catSound = null;
	private static Audio startSound = null;

	/**
	 * Only static members are used, so no instances are created.
	 */
	private Sound() {
	}

	public static void init() {
		// Each file has its own try, so one missing or broken file does not stop the others from
		// loading.
		try {
			moveSound = AudioLoader.getAudio("WAV",
					ResourceLoader.getResourceAsStream("res/move.wav"));
		} catch (IOException e) {
			Logger.printErr("Unable to load wav file: res/move.wav");
		}
		try {
			wallSound = AudioLoader.getAudio("WAV",
					ResourceLoader.getResourceAsStream("res/hitwall.wav"));
		} catch (IOException e) {
			Logger.printErr("Unable to load wav file: res/hitwall.wav");
		}
		try {
			burnSound = AudioLoader.getAudio("WAV",
					ResourceLoader.getResourceAsStream("res/burn.wav"));
		} catch (IOException e) {
			Logger.printErr("Unable to load wav file: res/burn.wav");
		}
		try {
			catSound = AudioLoader.getAudio("WAV",
					ResourceLoader.getResourceAsStream("res/cat.wav"));
		} catch (IOException e) {
			Logger.printErr("Unable to load wav file: res/cat.wav");
		}
		try {
			startSound = AudioLoader.getAudio("WAV",
					ResourceLoader.getResourceAsStream("res/start.wav"));
		} catch (IOException e) {
			Logger.printErr("Unable to load wav file: res/start.wav");
		}
	}

	public static void destroy() {
		// Shuts down OpenAL through LWJGL, which all the loaded sounds play through.
		AL.destroy();
	}

	/**
	 * A sound whose load failed is skipped. The arguments are pitch 1.0, gain 1.0 and no looping;
	 * every play method below goes through here.
	 */
	private static void play(Audio sound) {
		if (sound != null) {
			sound.playAsSoundEffect(1.0f, 1.0f, false);
		}
	}

	public static void playMove() {
		play(moveSound);
	}

	public static void playHitWall() {
		play(wallSound);
	}

	public static void playBurn() {
		play(burnSound);
	}

	public static void playCat() {
		play(catSound);
	}

	public static void playStart() {
		play(startSound);
	}
}
