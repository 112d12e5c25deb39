package app.backpack;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

/**
 * Art of one couple type (couple, friend, ...) from the couple type config: card backgrounds,
 * banner, icons and the gradients behind the couple frame. Any member may be missing.
 */
public class CoupleBadge {
    @SerializedName("cardBackground")
    private String cardBackground;
    @SerializedName("pairCardBackground")
    private String pairCardBackground;
    @SerializedName("friendCardBackground")
    private String friendCardBackground;
    @SerializedName("personalCardImage")
    private String personalCardImage;
    @SerializedName("bannerImage")
    private String bannerImage;
    @SerializedName("iconImage")
    private String iconImage;
    @SerializedName("levelIcon")
    private String levelIcon;
    @SerializedName("frameInfo")
    private GradientInfo frameInfo;
    @SerializedName("backgroundInfo")
    private GradientInfo backgroundInfo;

    public String cardBackground() { return cardBackground; }
    public String pairCardBackground() { return pairCardBackground; }
    public String friendCardBackground() { return friendCardBackground; }
    public String personalCardImage() { return personalCardImage; }
    public String bannerImage() { return bannerImage; }
    public String iconImage() { return iconImage; }
    public String levelIcon() { return levelIcon; }
    public GradientInfo frameInfo() { return frameInfo; }
    public GradientInfo backgroundInfo() { return backgroundInfo; }

    /** Three-stop gradient; the server sends the colours as "#AARRGGBB" or "#RRGGBB" strings. */
    public static class GradientInfo {
        @SerializedName("startColor")
        private String startColor;
        @SerializedName("centerColor")
        private String centerColor;
        @SerializedName("endColor")
        private String endColor;

        public int startColor() { return Color.parseColor(startColor); }
        public int centerColor() { return Color.parseColor(centerColor); }
        public int endColor() { return Color.parseColor(endColor); }
    }
}
