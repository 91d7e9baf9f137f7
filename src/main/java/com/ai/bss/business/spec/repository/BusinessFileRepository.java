/*
 * Spring Data JPA repository for BusinessFile rows that puts a read-through cache in front of
 * lookups by fileId. findByFileId fills the businessFile cache keyed by the id. Save and delete
 * each evict the entry for the entity's fileId, so the next lookup reloads from the database.
 */
package com.ai.bss.business.spec.repository;

import com.ai.bss.business.spec.model.BusinessFile;

import java.io.Serializable;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface BusinessFileRepository extends JpaRepository<BusinessFile, Serializable>, JpaSpecificationExecutor<BusinessFile> {
    String FILE_CACHE_NAME = "businessFile";

    /**
     * The key #p0 is the fileId argument, so findByFileId(7) stores its result under 7, and later
     * calls with 7 are served from the cache until that key is evicted.
     */
    @Cacheable(cacheNames = FILE_CACHE_NAME, key = "#p0")
    public BusinessFile findByFileId(Long fileId);

    /**
     * The eviction runs after save returns, so a cached copy under this entity's fileId is dropped
     * only once the write has gone through.
     */
    @Override
    @Caching(evict = {@CacheEvict(value = FILE_CACHE_NAME, key = "#p0.fileId")})
    public <S extends BusinessFile> S save(S businessFile);

    @Override
    @Caching(evict = {@CacheEvict(value = FILE_CACHE_NAME, key = "#p0.fileId")})
    public void delete(BusinessFile businessFile);
}
