/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** The scene over the camera that gets every touch first. */
public class HUD extends Scene {
}
