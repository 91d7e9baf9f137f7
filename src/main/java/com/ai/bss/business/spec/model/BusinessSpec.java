/*
 * JPA entity for a business spec: a generated id plus a code and a display name.
 */
package com.ai.bss.business.spec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class BusinessSpec {

    @Id
    @GeneratedValue
    private Long specId;

    private String specCode;

    private String specName;
}
