// Stand-in for Unity's player: where Unity would call the game's C# method, it logs the call.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	// Logs one line under the tag "Unity", as obj.method(arg).
	public static void UnitySendMessage(String obj, String method, String arg) {
		Log.i("Unity", obj + "." + method + "(" + arg + ")");
	}
}
