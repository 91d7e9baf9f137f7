/*
 * Spring Data JPA repository for BusinessPartition that adds one derived query listing the
 * partitions whose upPartitionId equals the given parent id.
 */
package com.ai.bss.business.spec.repository;

import com.ai.bss.business.spec.model.BusinessPartition;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface BusinessPartitionRepository extends JpaRepository<BusinessPartition, Long> {
    public List<BusinessPartition> findBusinessPartitionByUpPartitionId(Long upPartitionId);

}
