/*
 * JPA entity for a directed link from one spec id to another, stored as plain ids, with a creation
 * date and a code string.
 */
package com.ai.bss.business.spec.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class BusinessSpecRelation {

    @Id
    @GeneratedValue
    private Long relationId;

    private Long specId;

    private Long relSpecId;

    private Date createDate;

    private String doneCode;
}
