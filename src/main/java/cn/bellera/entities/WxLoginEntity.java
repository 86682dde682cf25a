/*
 * Holds login data: openid, unionid, access and refresh tokens, an expiration string, and profile
 * fields for name, city, province, country, gender and icon url. Lombok generates the getters,
 * equals, hashCode and toString, while the setters are written by hand and only store their
 * argument.
 */
package cn.bellera.entities;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.ToString;

/**
 * Generates one constructor taking all eleven fields in declaration order, openid first and
 * iconurl last, so reordering fields reorders its parameters. No no-argument constructor is
 * generated.
 */
@AllArgsConstructor
@Getter
@Data
@ToString
public class WxLoginEntity {

    private String openid;
    private String unionid;
    private String accesstoken;
    private String refreshtoken;
    /**
     * Kept as a raw String and never parsed here.
     */
    private String expiration;
    private String name;
    private String city;
    private String province;
    private String country;
    private String gender;
    private String iconurl;

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRefreshtoken(String refreshtoken) {
        this.refreshtoken = refreshtoken;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }


}
