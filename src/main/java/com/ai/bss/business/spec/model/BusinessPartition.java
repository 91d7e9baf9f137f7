/*
 * JPA partition entity with a generated id and the parent partition's id, forming a tree.
 */
package com.ai.bss.business.spec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class BusinessPartition {

    @Id
    @GeneratedValue
    private Long partitionId;

    private Long upPartitionId;
}
