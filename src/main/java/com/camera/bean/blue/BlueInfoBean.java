/*
 * Names one GATT characteristic by its service UUID and its characteristic UUID. Both are needed,
 * because a characteristic is looked up within its service.
 */
package com.camera.bean.blue;

import java.io.Serializable;
import java.util.UUID;

public class BlueInfoBean implements Serializable {
    private UUID service;
    private UUID character;

    public UUID getService() {
        return service;
    }

    public void setService(UUID service) {
        this.service = service;
    }

    public UUID getCharacter() {
        return character;
    }

    public void setCharacter(UUID character) {
        this.character = character;
    }
}
