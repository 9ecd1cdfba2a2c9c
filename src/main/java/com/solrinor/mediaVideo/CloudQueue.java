/*
 * Holds an ordered list of video file paths, filtered by a directory name, and the lock and pause
 * flag that CloudDecoder waits on. Paths are consumed from the head, and the matching audio path
 * is derived by replacing "/Video/" with "/Audio/".
 */
package com.solrinor.mediaVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CloudQueue {
	private List<String> cList = new ArrayList<String>();
	private String dirName;
	private final Object dealLock = new Object();// 读写锁
	private boolean isPause = false;

	public Object getLock() {
		return dealLock;
	}

	public String getDirName() {
		return dirName;
	}

	public void setDirName(String dirName) {
		this.dirName = dirName;
	}

	public boolean isEnd() {
		return cList.size() == 0;
	}

	public int getSize() {
		return cList.size();
	}

	public void compareTo() {
		// Sorts by plain string order of the full path.
		Collections.sort(cList, new Comparator<String>() {

			@Override
			public int compare(String arg0, String arg1) {

				return arg0.compareTo(arg1);
			}
		});
	}

	/**
	 * Checks only the head entry. When both of its files exist it notifies one waiter; the lock is
	 * reentrant, so callers already holding it may call this.
	 */
	public boolean checkHaveFile() {
		if (cList.size() == 0) {
			return false;
		} else {
			String vPath = cList.get(0);
			String aPath = vPath.replace("/Video/", "/Audio/");
			File videoFile = new File(vPath);
			File audioFile = new File(aPath);
			if (videoFile.exists() && audioFile.exists()) {
				synchronized (getLock()) {
					getLock().notify();
				}
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Removes the head, so each path is handed out once; returns an empty string when the list is
	 * empty.
	 */
	public String getPath() {
		if (cList.size() == 0)
			return "";
		String path = cList.get(0);
		cList.remove(0);
		return path;
	}

	public boolean isPause() {
		return isPause;
	}

	/**
	 * Only sets the flag; the decoder sees it at the top of its next loop pass.
	 */
	public void pause() {
		isPause = true;
	}

	public void play() {
		isPause = false;
		synchronized (getLock()) {
			getLock().notify();
		}
	}

	/**
	 * dirName must be set first; paths that do not contain it are dropped.
	 */
	public void putPath(String path) {
		if (path.contains(dirName))
			cList.add(path);
	}

	/**
	 * notifyAll wakes every thread waiting on the lock once the list is emptied.
	 */
	public void stop() {
		synchronized (getLock()) {
			cList.clear();
			dealLock.notifyAll();
		}
	}

	public void clearCache() {
		synchronized (getLock()) {
			cList.clear();
		}
	}
}
