package app.music;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.File;

/**
 * A song of the music module: one found on the device (MusicLocalService reads it from MediaStore,
 * local) or one of the server's list (url), kept in the "music" table once the user adds it to
 * "my music" (added, addTime). Download and play state live only in memory.
 */
@Entity(tableName = "music")
public class MusicItem {

    @PrimaryKey
    @SerializedName("id")
    private long id;

    @SerializedName("albumId")
    private long albumId;

    @SerializedName("albumName")
    private String albumName = "";

    @SerializedName("name")
    private String name;

    @SerializedName("artist")
    private String artist;

    /** In milliseconds. */
    @SerializedName("duration")
    private int duration;

    @SerializedName("albumExist")
    private boolean albumExist;

    @SerializedName("localPath")
    private String localPath = "";

    @SerializedName("url")
    private String url = "";

    @SerializedName("uploaderName")
    private String uploaderName;

    @SerializedName("uploadedByMe")
    private boolean uploadedByMe;

    private boolean local;

    private boolean added;

    private long addTime;

    /** 0..1 while the file downloads. */
    @Ignore
    private transient float downloadProgress;

    @Ignore
    private transient boolean downloading;

    @Ignore
    private transient boolean playing;

    public MusicItem() {
    }

    /** A song found on the device, at path. */
    @Ignore
    public MusicItem(long id, long albumId, String albumName, String name, String artist, int duration, boolean albumExist, String path) {
        this.id = id;
        this.albumId = albumId;
        this.albumName = albumName;
        this.name = name;
        this.artist = artist;
        this.duration = duration;
        this.albumExist = albumExist;
        this.localPath = path;
        this.local = true;
    }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public long getAlbumId() { return albumId; }

    public void setAlbumId(long albumId) { this.albumId = albumId; }

    public String getAlbumName() { return albumName; }

    public void setAlbumName(String albumName) { this.albumName = albumName; }

    @NonNull
    public String getName() { return name == null ? "" : name; }

    public void setName(String name) { this.name = name; }

    /** The song's title: its name. */
    @NonNull
    public String getTitle() { return getName(); }

    @NonNull
    public String getArtist() { return artist == null ? "" : artist; }

    public void setArtist(String artist) { this.artist = artist; }

    @NonNull
    public String getSinger() { return getArtist(); }

    public int getDuration() { return duration; }

    public void setDuration(int duration) { this.duration = duration; }

    public boolean isAlbumExist() { return albumExist; }

    public void setAlbumExist(boolean albumExist) { this.albumExist = albumExist; }

    public String getLocalPath() { return localPath; }

    public void setLocalPath(String localPath) { this.localPath = localPath; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    /** The server resource of the song: its url. */
    public String getResourceUrl() { return url; }

    public boolean getHasResourceUrl() { return !TextUtils.isEmpty(url); }

    public boolean getHasName() { return !TextUtils.isEmpty(name); }

    public String getUploaderName() { return uploaderName; }

    public void setUploaderName(String uploaderName) { this.uploaderName = uploaderName; }

    public boolean isUploadedByMe() { return uploadedByMe; }

    public void setUploadedByMe(boolean uploadedByMe) { this.uploadedByMe = uploadedByMe; }

    /** A device song; read back from the table (which keeps no flag) it is the one without a url. */
    public boolean isLocal() { return local || TextUtils.isEmpty(url); }

    public void setLocal(boolean local) { this.local = local; }

    public boolean isAdded() { return added; }

    public void setAdded(boolean added) { this.added = added; }

    public long getAddTime() { return addTime; }

    public void setAddTime(long addTime) { this.addTime = addTime; }

    public float getDownloadProgress() { return downloadProgress; }

    /** Progress 0..1; it marks the song as downloading once it has begun (above 0) until it reaches 1. */
    public void setProgress(float progress) {
        this.downloadProgress = progress;
        this.downloading = progress > 0f && progress < 1f;
    }

    public boolean isDownloading() { return downloading; }

    public void setDownloading(boolean downloading) { this.downloading = downloading; }

    /** A device song, or a server song whose file has been saved to localPath. */
    public boolean isDownloaded() {
        return local || (!TextUtils.isEmpty(localPath) && new File(localPath).exists());
    }

    /** A server song not yet on the device and not downloading. */
    public boolean isDownloadable() {
        return !local && getHasResourceUrl() && !downloading && !isDownloaded();
    }

    public boolean canDownload() { return isDownloadable(); }

    public boolean isPlaying() { return playing; }

    public void setPlaying(boolean playing) { this.playing = playing; }

    /** The name, or the file name when the song has none. */
    @NonNull
    public String getDisplayName() {
        if (getHasName()) return name;
        return TextUtils.isEmpty(localPath) ? "" : new File(localPath).getName();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MusicItem && ((MusicItem) o).id == id && ((MusicItem) o).local == local;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id) * 31 + (local ? 1 : 0);
    }
}
