/*
 * Named record given a random UUID, a creation time and hidden set to false on construction; the
 * constructor leaves name null, and getName and toString return it.
 */
package com.zentetra.yumi;

import java.util.Date;
import java.util.UUID;

public class TimedItem {
    private UUID id;
    private String name;
    private Date createdAt;
    private Boolean hidden;

    public TimedItem() {
        this.id = UUID.randomUUID();
        this.createdAt = new Date();
        this.hidden = false;
    }

    public String getName() {
        return name;
    }

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public Boolean isHidden() {
        return this.hidden;
    }

    public String toString() {
        return name;
    }

}
