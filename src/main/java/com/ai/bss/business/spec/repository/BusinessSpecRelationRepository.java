/*
 * Spring Data JPA repository for BusinessSpecRelation rows. A single BusinessSpecRelation cache
 * holds both single relations by id and relation lists by spec id or related spec id. Because one
 * relation can sit in up to three entries, every redeclared write or delete, including the batch
 * and by-spec deletes, clears the whole cache instead of a single key.
 */
package com.ai.bss.business.spec.repository;

import com.ai.bss.business.spec.model.BusinessSpecRelation;

import java.util.List;
import java.util.Optional;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface BusinessSpecRelationRepository extends JpaRepository<BusinessSpecRelation, Long>, JpaSpecificationExecutor {

    /**
     * The result is stored under the bare id, so findById(4) uses key 4, while the list lookups
     * below use prefixed keys.
     */
    @Override
    @Cacheable(cacheNames = "BusinessSpecRelation", key = "#p0")
    public Optional<BusinessSpecRelation> findById(Long id);

    // Prefixed keys keep these lists apart from findById entries in the shared cache
    @Cacheable(cacheNames = "BusinessSpecRelation", key = "'spec_'+#p0")
    public List<BusinessSpecRelation> findBySpecId(Long specId);

    @Cacheable(cacheNames = "BusinessSpecRelation", key = "'relSpec_'+#p0")
    public List<BusinessSpecRelation> findByRelSpecId(Long relSpecId);

    @Override
    @Caching(evict = {
            @CacheEvict(value = "BusinessSpecRelation", allEntries = true)
    })
    public <S extends BusinessSpecRelation> S save(S businessSpecRelation);

    @Override
    @Caching(evict = {
            @CacheEvict(value = "BusinessSpecRelation", allEntries = true)
    })
    public <S extends BusinessSpecRelation> List<S> saveAll(Iterable<S> businessSpecRelations);

    @Override
    @Caching(evict = {
            @CacheEvict(value = "BusinessSpecRelation", allEntries = true)
    })
    public void deleteById(Long id);

    @Caching(evict = {
            @CacheEvict(value = "BusinessSpecRelation", allEntries = true)
    })
    public void deleteBySpecId(Long specId);

    public void findByCreateDateIsNullAndAndDoneCode(String doneCode);

    /**
     * Removes the relations whose specId is any of the given ids, then clears the cache once for
     * the whole call.
     */
    @Caching(evict = {
            @CacheEvict(value = "BusinessSpecRelation", allEntries = true)
    })
    public void deleteBySpecIdIn(Iterable<Long> specIds);

    /**
     * The batch delete runs as one query rather than going through delete for each entity, so it
     * needs its own eviction to clear the removed relations from the cache.
     */
    @Caching(evict = {
            @CacheEvict(value = "BusinessSpecRelation", allEntries = true)
    })
    public void deleteInBatch(Iterable<BusinessSpecRelation> businessSpecRelations);

    @Override
    @Caching(evict = {
            @CacheEvict(value = "BusinessSpecRelation", allEntries = true)
    })
    public void delete(BusinessSpecRelation businessSpecRelation);
}
