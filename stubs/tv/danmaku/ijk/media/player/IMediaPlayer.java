// Stands in for ijkplayer's tv.danmaku.ijk.media.player.IMediaPlayer (ijkplayer-java, not served): the player type
// that app.media.cache.MediaCache is handed; none of its members is called.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
}
