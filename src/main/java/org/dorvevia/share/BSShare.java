/*
 * Declares image, video and page sharing with a thumbnail; shareType 0 sends to a chat, 1 to the
 * timeline.
 */
package org.dorvevia.share;

public interface BSShare {
	void registerApp(String appId);
	void shareImage(int shareType, String thumbPath, String imagePath);
	void shareVideo(int shareType, String videoUrl, String imgPath, String title, String desc);
	void shareUrl(int shareType, String pageUrl, String imgPath, String title, String desc);
}
