/*
 * Spring Data JPA repository for ExportLog entities that adds a lookup by exportLogId to the
 * inherited CRUD and specification queries, and redeclares save and delete with no cache
 * annotations.
 */
package com.ai.bss.business.spec.repository;

import com.ai.bss.business.spec.model.ExportLog;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface BusinessExportLogRepository extends JpaRepository<ExportLog, Serializable>, JpaSpecificationExecutor<ExportLog> {
    String FILE_CACHE_NAME = "ExportLog";

    /**
     * Derived query on the exportLogId property; as a plain entity return type, it yields null
     * when no row matches.
     */
    public ExportLog findByExportLogId(Long exportLogId);

    @Override
    public <S extends ExportLog> S save(S exportLog);

    @Override
    public void delete(ExportLog exportLog);
}
