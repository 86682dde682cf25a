/*
 * Holds the splash response; Lombok @Data generates the getters SplashActivity uses, getTpdz for
 * the image address and getTplj for its click link.
 */
package cn.bellera.ui.splash;

import java.util.List;

import lombok.Data;

@Data
public class SplashEntity {

    private String code;
    private String msg;
    private int total;
    private List<ListsEntity> lists;

    @Data
    public static class ListsEntity {

        private String tpdz;
        private String id;
        private String tplj;
        private String tpbt;
    }
}
