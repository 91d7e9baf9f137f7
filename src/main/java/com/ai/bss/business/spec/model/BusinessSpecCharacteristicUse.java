/*
 * JPA entity linking a business spec, through a many-to-one join, to a characteristic spec held
 * only as a numeric id.
 */
package com.ai.bss.business.spec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Data;

@Data
@Entity
public class BusinessSpecCharacteristicUse {

    @Id
    @GeneratedValue
    private Long specCharUseId;

    @ManyToOne
    private BusinessSpec businessSpec;

    private Long charSpecId;
}
