package cn.sharesdk.framework;

public abstract class Platform {
    public void setPlatformActionListener(PlatformActionListener l) {  }
    public void share(Platform.ShareParams params) {  }
    public static class ShareParams {
        public ShareParams() {  }
        public void setText(String text) {  }
        public void setImageUrl(String imageUrl) {  }
    }
}
