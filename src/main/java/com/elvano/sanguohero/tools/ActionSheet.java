package com.elvano.sanguohero.tools;

import android.content.Context;
import java.util.List;

public class ActionSheet {
    public ActionSheet(Context context) {  }
    public void addItems(String title, String content, List<String> items) {  }
    public void setItemClickListener(ActionSheet.MenuItemClickListener listener) {  }
    public void setCancelableOnTouchMenuOutside(boolean cancelable) {  }
    public void showMenu() {  }
    public interface MenuItemClickListener {
        void onItemClick(int itemPosition);
    }
}
