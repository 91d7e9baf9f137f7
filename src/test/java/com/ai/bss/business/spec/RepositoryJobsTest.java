/*
 * Exercises the seven repositories against the full Spring context and its cache manager. Small
 * helpers at the bottom save an entity and return it with its generated id, and each test then
 * checks derived finders and deletes against those rows. The eviction tests pass each write to
 * assertEvicts, which checks which named caches that write clears. Derived deletes run through the
 * TransactionTemplate, and since nothing rolls back between tests, each test uses its own literal
 * ids and codes (101–105, 501–505, S1–S3, C1–C3) so exact-match assertions never see another
 * test's rows.
 */
package com.ai.bss.business.spec;

import static org.assertj.core.api.Assertions.assertThat;

import com.ai.bss.business.spec.model.BusinessFile;
import com.ai.bss.business.spec.model.BusinessMenu;
import com.ai.bss.business.spec.model.BusinessPartition;
import com.ai.bss.business.spec.model.BusinessSpec;
import com.ai.bss.business.spec.model.BusinessSpecCharacteristicUse;
import com.ai.bss.business.spec.model.BusinessSpecRelation;
import com.ai.bss.business.spec.model.ExportLog;
import com.ai.bss.business.spec.repository.BusinessExportLogRepository;
import com.ai.bss.business.spec.repository.BusinessFileRepository;
import com.ai.bss.business.spec.repository.BusinessMenuRepository;
import com.ai.bss.business.spec.repository.BusinessPartitionRepository;
import com.ai.bss.business.spec.repository.BusinessSpecCharacteristicUseRepository;
import com.ai.bss.business.spec.repository.BusinessSpecRelationRepository;
import com.ai.bss.business.spec.repository.BusinessSpecRepository;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.transaction.support.TransactionTemplate;

@SpringBootTest
class RepositoryJobsTest {
    /**
     * Caches a spec write is expected to clear, including the characteristic-use cache, because
     * uses embed their spec.
     */
    private static final String[] SPEC_CACHES = {"businessSpec", "BusinessSpecCharacteristicUse"};
    /**
     * Caches a use write is expected to clear: the by-id, by-spec and by-characteristic use
     * lookups, plus the spec cache.
     */
    private static final String[] USE_CACHES = {"BusinessSpecCharacteristicUse", "BusinessSpecCharacteristicUseBySpecId",
            "BusinessSpecCharacteristicUseByCharSpecId", "businessSpec"};

    @Autowired
    private BusinessSpecRepository specs;
    @Autowired
    private BusinessSpecRelationRepository relations;
    @Autowired
    private BusinessSpecCharacteristicUseRepository uses;
    @Autowired
    private BusinessFileRepository files;
    @Autowired
    private BusinessExportLogRepository exportLogs;
    @Autowired
    private BusinessMenuRepository menus;
    @Autowired
    private BusinessPartitionRepository partitions;
    @Autowired
    private CacheManager cacheManager;
    @Autowired
    private TransactionTemplate transaction;

    @Test
    void businessSpecs() {
        BusinessSpec spec = spec("S1");
        assertThat(specs.findBusinessSpecBySpecId(spec.getSpecId()).getSpecCode()).isEqualTo("S1");
        assertThat(specs.findBySpecCode("S1").getSpecId()).isEqualTo(spec.getSpecId());
        assertThat(specs.findSpecNameById(spec.getSpecId())).isEqualTo("S1 name");
        // An unknown id yields null rather than an exception.
        assertThat(specs.findSpecNameById(-1L)).isNull();
        spec.setSpecName("renamed");
        specs.save(spec);
        // Expecting the new name means a copy cached by the earlier lookup must not survive the
        // save.
        assertThat(specs.findBusinessSpecBySpecId(spec.getSpecId()).getSpecName()).isEqualTo("renamed");
    }

    @Test
    void specWritesEvictSpecAndCharacteristicUseCaches() {
        BusinessSpec spec = spec("S2");
        assertEvicts(() -> specs.save(spec), SPEC_CACHES);
        assertEvicts(() -> specs.saveAll(List.of(spec)), SPEC_CACHES);
        assertEvicts(() -> specs.delete(spec), SPEC_CACHES);
        // A fresh row is saved because the first one was just deleted, so deleteById acts on an
        // existing id.
        Long id = spec("S3").getSpecId();
        assertEvicts(() -> specs.deleteById(id), SPEC_CACHES);
    }

    @Test
    void specRelations() {
        // Spec 101 links to 201 and 202, and 201 is also targeted by 102; 103→203 is an isolated
        // control row, and only a carries a code.
        BusinessSpecRelation a = relation(101L, 201L, "D1"), b = relation(101L, 202L, null);
        BusinessSpecRelation c = relation(102L, 201L, null), d = relation(103L, 203L, null);
        assertThat(relations.findById(a.getRelationId())).contains(a);
        assertThat(relations.findBySpecId(101L)).containsExactlyInAnyOrder(a, b);
        assertThat(relations.findByRelSpecId(201L)).containsExactlyInAnyOrder(a, c);
        assertThat(relations.findBySpecId(103L)).containsExactly(d);
        relations.findByCreateDateIsNullAndAndDoneCode("D1");

        // Derived deletes run inside a template transaction so they have an active transaction;
        // removing spec 101's rows leaves only c pointing at 201.
        transaction.executeWithoutResult(status -> relations.deleteBySpecId(101L));
        assertThat(relations.findByRelSpecId(201L)).containsExactly(c);
        // Deleting by a list of spec ids removes c, while d under 103 stays untouched.
        transaction.executeWithoutResult(status -> relations.deleteBySpecIdIn(List.of(102L)));
        assertThat(relations.findByRelSpecId(201L)).isEmpty();
        assertThat(relations.findBySpecId(103L)).containsExactly(d);
        transaction.executeWithoutResult(status -> relations.deleteInBatch(List.of(d)));
        assertThat(relations.findBySpecId(103L)).isEmpty();
    }

    @Test
    void relationWritesEvictRelationCache() {
        BusinessSpecRelation relation = relation(104L, 204L, null);
        assertEvicts(() -> relations.save(relation), "BusinessSpecRelation");
        assertEvicts(() -> relations.saveAll(List.of(relation)), "BusinessSpecRelation");
        assertEvicts(() -> relations.delete(relation), "BusinessSpecRelation");
        Long id = relation(105L, 205L, null).getRelationId();
        assertEvicts(() -> relations.deleteById(id), "BusinessSpecRelation");
    }

    @Test
    void characteristicUses() {
        BusinessSpec first = spec("C1"), second = spec("C2");
        // Characteristic 501 is used by both specs and 502 only by the first, so lookups by spec
        // and by characteristic return different subsets.
        BusinessSpecCharacteristicUse a = use(first, 501L), b = use(first, 502L), c = use(second, 501L);
        assertThat(uses.findByBusinessSpec_SpecId(first.getSpecId())).containsExactlyInAnyOrder(a, b);
        assertThat(uses.findBySpecCharUseId(c.getSpecCharUseId())).isEqualTo(c);
        assertThat(uses.findByCharSpecId(501L)).containsExactlyInAnyOrder(a, c);
        assertThat(uses.findByBusinessSpec_SpecIdAndCharSpecId(first.getSpecId(), 502L)).containsExactly(b);

        // Removes a and b, leaving c as the only use of 501.
        transaction.executeWithoutResult(status -> uses.deleteByBusinessSpec_SpecId(first.getSpecId()));
        assertThat(uses.findByBusinessSpec_SpecId(first.getSpecId())).isEmpty();
        assertThat(uses.findByCharSpecId(501L)).containsExactly(c);
    }

    @Test
    void characteristicUseWritesEvictUseAndSpecCaches() {
        BusinessSpec spec = spec("C3");
        BusinessSpecCharacteristicUse use = use(spec, 503L);
        assertEvicts(() -> uses.save(use), USE_CACHES);
        assertEvicts(() -> uses.saveAll(List.of(use)), USE_CACHES);
        assertEvicts(() -> uses.delete(use), USE_CACHES);
        Long id = use(spec, 504L).getSpecCharUseId();
        assertEvicts(() -> uses.deleteById(id), USE_CACHES);
        // Adds a row so the spec-scoped delete below has something to remove while its eviction is
        // checked.
        use(spec, 505L);
        assertEvicts(() -> transaction.executeWithoutResult(
                status -> uses.deleteByBusinessSpec_SpecId(spec.getSpecId())), USE_CACHES);
    }

    @Test
    void businessFiles() {
        BusinessFile file = files.save(new BusinessFile());
        Long id = file.getFileId();
        // The cache is fetched by the repository's own name constant, and entries are keyed by
        // file id.
        Cache cache = cacheManager.getCache(BusinessFileRepository.FILE_CACHE_NAME);
        assertThat(files.findByFileId(id)).isEqualTo(file);
        assertThat(cache.get(id)).isNotNull();
        files.save(file);
        assertThat(cache.get(id)).isNull();
        // Reloads the file into the cache, so the null after the delete shows the delete cleared
        // that entry rather than merely missing it.
        files.findByFileId(id);
        files.delete(file);
        assertThat(files.findByFileId(id)).isNull();
    }

    @Test
    void exportLogs() {
        ExportLog log = exportLogs.save(new ExportLog());
        assertThat(exportLogs.findByExportLogId(log.getExportLogId())).isEqualTo(log);
        exportLogs.delete(log);
        assertThat(exportLogs.findByExportLogId(log.getExportLogId())).isNull();
    }

    @Test
    void businessMenus() {
        // Root is top level with status M1, child sits under root with M0, other is top level with
        // M0; the parent lookup must return only child, and the status lookup child and other.
        BusinessMenu root = menu(null, "M1"), child = menu(root.getMenuId(), "M0"), other = menu(null, "M0");
        assertThat(menus.findBusinessMenuByUpMenuId(root.getMenuId())).containsExactly(child);
        assertThat(menus.findBusinessMenuByDataStatus("M0")).containsExactlyInAnyOrder(child, other);
    }

    @Test
    void businessPartitions() {
        // Root has no parent, and child points at root's generated id.
        BusinessPartition root = partitions.save(new BusinessPartition());
        BusinessPartition child = new BusinessPartition();
        child.setUpPartitionId(root.getPartitionId());
        partitions.save(child);
        assertThat(partitions.findBusinessPartitionByUpPartitionId(root.getPartitionId())).containsExactly(child);
    }

    /**
     * Seeds each named cache with a string key that matches no numeric entity id, runs the write,
     * then requires the key gone; so the check passes only if the write clears the whole cache,
     * not just one entry. The cache name labels any failure.
     */
    private void assertEvicts(Runnable write, String... cacheNames) {
        for (String name : cacheNames) {
            cacheManager.getCache(name).put("stale", "stale");
        }
        write.run();
        for (String name : cacheNames) {
            assertThat(cacheManager.getCache(name).get("stale")).as(name).isNull();
        }
    }

    /**
     * Saves a spec whose name is the code plus " name", for example "S1" gives "S1 name", and
     * returns it with its generated id.
     */
    private BusinessSpec spec(String code) {
        BusinessSpec spec = new BusinessSpec();
        spec.setSpecCode(code);
        spec.setSpecName(code + " name");
        return specs.save(spec);
    }

    /**
     * Saves a relation from specId to relSpecId and returns it with its generated id; the creation
     * date stays null.
     */
    private BusinessSpecRelation relation(Long specId, Long relSpecId, String doneCode) {
        BusinessSpecRelation relation = new BusinessSpecRelation();
        relation.setSpecId(specId);
        relation.setRelSpecId(relSpecId);
        relation.setDoneCode(doneCode);
        return relations.save(relation);
    }

    /**
     * Saves a use of charSpecId under the given spec, which must already be saved so the join has
     * an id.
     */
    private BusinessSpecCharacteristicUse use(BusinessSpec spec, Long charSpecId) {
        BusinessSpecCharacteristicUse use = new BusinessSpecCharacteristicUse();
        use.setBusinessSpec(spec);
        use.setCharSpecId(charSpecId);
        return uses.save(use);
    }

    /**
     * Saves a menu with the given parent id, null for top level, and status, and returns it with
     * its generated id.
     */
    private BusinessMenu menu(Long upMenuId, String dataStatus) {
        BusinessMenu menu = new BusinessMenu();
        menu.setUpMenuId(upMenuId);
        menu.setDataStatus(dataStatus);
        return menus.save(menu);
    }
}
