package com.example.hfplayer;

/**
 * 交给播放引擎 initPlayer 的监听对象，关闭播放器时释放
 */
public class PlayerListener {

	/**
	 * 释放：Java 侧不持有资源，引擎的资源由 destoryPlayer 释放
	 */
	public void release() {
	}
}
