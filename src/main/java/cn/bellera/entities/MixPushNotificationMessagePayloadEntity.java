/*
 * Carries one url field; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package cn.bellera.entities;

import lombok.Data;

/**
 * Description: 推送
 */
@Data

public class MixPushNotificationMessagePayloadEntity {

    private String url;

}
