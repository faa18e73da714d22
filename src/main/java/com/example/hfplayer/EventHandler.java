/*
 * Keeps one shared list of Android Handlers and fans each callback(what, bundle) out to all of
 * them, so every registered handler gets its own Message carrying the same what code and Bundle.
 */
package com.example.hfplayer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

public class EventHandler {
	private static EventHandler instance;
	private ArrayList<Handler> handlers = new ArrayList<Handler>();

	private EventHandler() {

	}

	/**
	 * 获取单例实例
	 */
	public static EventHandler getInstance() {
		if (instance == null) {
			instance = new EventHandler();
		}
		return instance;
	}

	/**
	 * 添加handler
	 */
	public void addHandler(Handler handler) {
		// The contains check stops a handler from being registered twice, so each callback reaches
		// it only once.
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	/**
	 * 移除handler
	 */
	public void removeHandler(Handler handler) {
		handlers.remove(handler);
	}

	/**
	 * 把回调中传来的消息分发给所有已注册的handler
	 */
	public void callback(int what, Bundle bundle) {
		Message msg;
		for (int i = 0; i < handlers.size(); i++) {
			msg = Message.obtain();
			msg.what = what;
			msg.setData(bundle);

			handlers.get(i).sendMessage(msg);
		}
		Log.i("YourApp", "---bubble an event---" + bundle.toString());
	}
}
