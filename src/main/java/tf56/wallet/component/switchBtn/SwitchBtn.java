package tf56.wallet.component.switchBtn;

import android.graphics.Color;

/**
 * 开关按钮的公共样式
 */
public class SwitchBtn {

    public static class Style {
        /**
         * 打开状态的颜色，主题可修改
         */
        public static int checkedColor = Color.parseColor("#4cd964");
    }
}
