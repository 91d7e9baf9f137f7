/*
 * JPA menu entity with a generated id, the parent menu's id, and a status string.
 */
package com.ai.bss.business.spec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class BusinessMenu {

    @Id
    @GeneratedValue
    private Long menuId;

    private Long upMenuId;

    private String dataStatus;
}
