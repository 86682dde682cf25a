/*
 * Immutable guide-page item that holds an int image reference and its title.
 */
package cn.bellera.ui.entities;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 向导页：图片资源与标题
 */
@Getter
@AllArgsConstructor
public class BannerBeans {

    private int url;
    private String title;
}
